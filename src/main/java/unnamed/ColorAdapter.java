/*
 * Binds a list of ColorItem entries into rows of one fixed height, each with a swatch image and a
 * name. At most one row is marked as selected, by showing its animation view and switching its
 * label color. A click goes to ColorListener with the item and its position, but the adapter does
 * not move the selection itself: the caller must call setSelectedPosition, which redraws only the
 * old and new rows. Item ids are taken from each item's type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.valnevik.voicechanger.R;

import java.util.ArrayList;

/**
 * Lists effects with equal row heights and marks one selected row with an animation and a highlight
 * color.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private Context context;
    private ArrayList<ColorItem> items = new ArrayList<>();
    /**
     * -1 means no row is selected, and setSelectedPosition skips redrawing the old row in that
     * case.
     */
    private int selectedPosition = -1;

    private ColorListener listener;

    /**
     * Height written into each row container's layout params on every bind, replacing the height
     * from the inflated layout.
     */
    private int itemHeight;

    public ColorAdapter(Context context, ArrayList<ColorItem> items, int itemHeight) {
        this.context = context;
        this.items = items;
        this.itemHeight = itemHeight;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.a4, parent, false);

        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // Both branches set the visibility and the color, so a recycled row never keeps the
        // selected look from an earlier bind.
        if (position == selectedPosition) {
            holder.animationView.setVisibility(View.VISIBLE);
            holder.label.setTextColor(context.getResources().getColor(R.color.bv));

        } else {
            holder.animationView.setVisibility(View.GONE);
            holder.label.setTextColor(context.getResources().getColor(R.color.a3));
        }

        ColorItem item = items.get(position);
        // The existing params object is changed in place rather than replaced.
        holder.container.getLayoutParams().height = itemHeight;

        // -1 marks an item with no drawable of its own, which then gets the bt placeholder.
        if (item.getDrawableId() != -1) {
            Glide.with(context).load(item.getDrawableId()).into(holder.swatch);
        } else {
            Glide.with(context).load(R.drawable.bt).into(holder.swatch);
        }

        holder.label.setText(item.getName());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before any row is clicked. The position passed is the
                // one captured at bind time.
                listener.onColorSelected(item, position);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item types, so two items with the same type report the same id.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    public boolean isSelected(int position) {
        if (selectedPosition == position) {
            return true;
        }

        return false;
    }

    /**
     * Example: moving the selection from 2 to 5 redraws rows 2 and 5, while moving it from -1 to 5
     * redraws only row 5.
     */
    public void setSelectedPosition(int selectedPosition) {
        int curSelectedPosition = this.selectedPosition;

        this.selectedPosition = selectedPosition;

        if (curSelectedPosition != -1) {
            notifyItemChanged(curSelectedPosition);
        }

        notifyItemChanged(this.selectedPosition);
    }

    public interface ColorListener {
        void onColorSelected(ColorItem item, int position);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private LottieAnimationView animationView;
        private AppCompatImageView swatch;
        private TextView label;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dy);
            animationView = itemView.findViewById(R.id.cf);
            swatch = itemView.findViewById(R.id.c_);
            label = itemView.findViewById(R.id.fl);
        }
    }

}
