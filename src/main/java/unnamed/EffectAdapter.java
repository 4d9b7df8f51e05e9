/*
 * Shows GalleryItem recordings, one per row. Each row has an effect thumbnail, a title, the effect
 * name, a formatted duration, a preview button and a more-options button. The three kinds of click
 * go out through EffectListener. The preview icon differs only on the row at selectedPosition, and
 * only while selectionEnabled is true. Row 0 can also carry an ad container that AdHelper fills
 * when the "ad_gallery_list" key is enabled. Item ids are the items' hash codes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valnevik.voicechanger.R;
import com.valnevik.voicechanger.bridge.VoiceUtil;

import java.util.ArrayList;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    private Context context;
    private ArrayList<GalleryItem> items = new ArrayList<>();

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    /**
     * While false, the selected row looks like every other row, and setSelectedPosition does not
     * redraw the previous row.
     */
    private boolean selectionEnabled;

    private EffectListener listener;

    public EffectAdapter(Context context, ArrayList<GalleryItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.a6, parent, false);

        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectAdapter.EffectViewHolder holder, int position) {

        // Icon b0 is drawn only on the selected row while selection is enabled; every other case
        // gets b1. One of the two is set on every bind, so a recycled view never keeps an old
        // icon.
        if (selectedPosition != position) {
            applyPreviewIcon(holder, R.drawable.b1);

        } else {

            if (selectionEnabled) {
                applyPreviewIcon(holder, R.drawable.b0);
            } else {
                applyPreviewIcon(holder, R.drawable.b1);
            }

        }

        // Only row 0 can show the ad. Every other row, and row 0 when the key is disabled, hides
        // the container so a recycled view does not carry the ad over.
        if ((position == 0) && AdHelper.isEnabled(context, "ad_gallery_list")) {
            holder.adContainer.setVisibility(View.VISIBLE);
            AdHelper.loadAd(context, "ad_gallery_list", holder.adContainer, R.layout.a7);

        } else {
            holder.adContainer.setVisibility(View.GONE);
        }

        GalleryItem item = items.get(position);

        // A result of -1 falls back to the bt placeholder, center-cropped. On the normal path the
        // lookup runs twice.
        if (VoiceUtil.getEffectDrawable(item.getEffect()) != -1) {
            Glide.with(context)
                    .load(VoiceUtil.getEffectDrawable(item.getEffect()))
                    .into(holder.thumbnail);

        } else {
            Glide.with(context)
                    .load(R.drawable.bt)
                    .centerCrop()
                    .into(holder.thumbnail);

        }

        holder.title.setText(item.getTitle());
        holder.subtitle.setText(VoiceUtil.getEffectName(item.getEffect()));

        String duration = item.getDuration();

        // The string must be non-empty and all digits before it is parsed. For example, "125" goes
        // to formatDuration(125), while null, "", "-5" or "1.5" show "n/a". A digits-only string
        // above Integer.MAX_VALUE still passes this check, and parseInt then throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration)) {
            holder.durationText.setText(AppUtils.formatDuration(Integer.parseInt(duration)));
        } else {
            holder.durationText.setText("n/a");
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setListener must be called before any click. The listener receives the whole
                // list and the position captured at bind time.
                listener.onEffectClick(items, position);
            }
        });

        holder.previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEffectPreview(items, position);
            }
        });

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button view itself is passed along with the item.
                listener.onEffectMenuClick(holder.moreButton, item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are GalleryItem hash codes, so whether they are unique depends on that class's
        // hashCode.
        return items.get(position).hashCode();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * With selection disabled, every row already shows icon b1, so the old row is redrawn only
     * when selection is on. The new position is always notified.
     */
    public void setSelectedPosition(int selectedPosition) {

        int curSelectedPosition = this.selectedPosition;

        this.selectedPosition = selectedPosition;

        if (curSelectedPosition != -1) {

            if (selectionEnabled) {
                notifyItemChanged(curSelectedPosition);
            }

        }

        notifyItemChanged(this.selectedPosition);
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    /**
     * Changing the flag redraws nothing by itself; rows update on their next bind or through
     * setSelectedPosition.
     */
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setListener(EffectListener listener) {
        this.listener = listener;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;

        private AppCompatImageView thumbnail;
        private TextView title;
        private TextView subtitle;
        private TextView durationText;
        private AppCompatImageView previewButton;
        private AppCompatImageView moreButton;

        private RelativeLayout adContainer;

        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.d6);
            thumbnail = itemView.findViewById(R.id.c_);
            title = itemView.findViewById(R.id.fo);
            subtitle = itemView.findViewById(R.id.fm);
            durationText = itemView.findViewById(R.id.fj);
            previewButton = itemView.findViewById(R.id.cl);
            moreButton = itemView.findViewById(R.id.ck);

            adContainer = itemView.findViewById(R.id.dx);
        }
    }

    /**
     * Loads the drawable object through Glide with a cross-fade, so swapping icons animates
     * instead of jumping.
     */
    private void applyPreviewIcon(EffectViewHolder holder, int resId) {
        Glide.with(context).load(context.getDrawable(resId))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.previewButton);
    }

    public interface EffectListener {
        void onEffectClick(ArrayList<GalleryItem> items, int position);

        void onEffectPreview(ArrayList<GalleryItem> items, int position);

        void onEffectMenuClick(View v, GalleryItem item);
    }

}
