/*
 * Renders directory listing rows from FileEntry objects, binding each one in one of three ways by
 * type: parent-folder entry, folder, or file. Each row layout holds both a folder row and a file
 * row, and binding hides the one that is not used. Taps on folders and on the parent entry call
 * onFolderClick with the entry path. Taps on files call onItemClick. Every tap first calls
 * notifyDataSetChanged on this adapter and then calls the listener, which receives only the path.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;

import java.util.ArrayList;

public class FileBrowserAdapter extends RecyclerView.Adapter<FileBrowserAdapter.FileViewHolder> {
    private Context context;
    private ArrayList<FileEntry> items = new ArrayList<>();

    private FolderListener listener;

    public FileBrowserAdapter(Context context, ArrayList<FileEntry> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.a5, parent, false);

        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileBrowserAdapter.FileViewHolder holder, int position) {
        FileEntry entry = items.get(position);

        // The parent entry also hides detailText and reuses the folder icon.
        if (entry.getType() == FileEntry.FileType.PARENT_FOLDER) {
            holder.fileRow.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.GONE);
            holder.folderRow.setVisibility(View.VISIBLE);
            holder.folderRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All rows are refreshed before the listener runs. setListener must have been
                    // called before any tap.
                    FileBrowserAdapter.this.notifyDataSetChanged();
                    listener.onFolderClick(entry.getPath());
                }
            });
            Glide.with(context).load(R.drawable.be).into(holder.icon);
            // The parent entry hides its name and shows "..." where a folder shows its item count,
            // and no date.
            holder.nameText.setVisibility(View.GONE);
            holder.countText.setText("...");
            holder.dateText.setText(null);

        } else if (entry.getType() == FileEntry.FileType.FOLDER) {

            holder.fileRow.setVisibility(View.GONE);
            holder.folderRow.setVisibility(View.VISIBLE);
            holder.folderRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileBrowserAdapter.this.notifyDataSetChanged();
                    listener.onFolderClick(entry.getPath());
                }
            });

            Glide.with(context).load(R.drawable.be).into(holder.icon);
            // The name is shown explicitly because a recycled row may have last been a parent
            // entry, which hides it.
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(entry.getName());

            int countItem = entry.getChildCount();

            // Counts below 2 take the singular form: 0 gives "0 item", 1 gives "1 item", 3 gives
            // "3 items".
            String text = (countItem < 2) ? countItem + " item" : countItem + " items";

            holder.countText.setText(text);
            holder.dateText.setText(entry.getModified());

        } else {
            // The folder row's fields are left as they are, since that row is hidden.
            holder.folderRow.setVisibility(View.GONE);
            holder.fileRow.setVisibility(View.VISIBLE);
            holder.fileRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileBrowserAdapter.this.notifyDataSetChanged();
                    listener.onItemClick(entry.getPath());
                }
            });

            // Every file row shows the same bt placeholder, center-cropped, rather than a per-file
            // image.
            Glide.with(context)
                    .load(R.drawable.bt)
                    .centerCrop()
                    .into(holder.preview);

            holder.fileName.setText(entry.getName());

            // The file row shows the entry's duration string.
            holder.fileDuration.setText(entry.getDuration());

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * On an empty list, ArrayList.get(0) throws IndexOutOfBoundsException, so callers should check
     * getItemCount first.
     */
    public FileEntry getFirstItem() {
        return items.get(0);
    }

    public void setListener(FolderListener listener) {
        this.listener = listener;
    }

    /**
     * onFolderClick serves both the parent entry and ordinary folders; onItemClick serves files.
     */
    public interface FolderListener {
        void onFolderClick(String path);

        void onItemClick(String path);
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout folderRow;
        private AppCompatImageView icon;
        private TextView nameText;
        private TextView countText;
        private TextView detailText;
        private TextView dateText;

        private LinearLayout fileRow;
        private RoundedImageView preview;
        private TextView fileName;
        private TextView fileDuration;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            folderRow = itemView.findViewById(R.id.d5);
            icon = itemView.findViewById(R.id.cc);
            nameText = itemView.findViewById(R.id.fp);
            countText = itemView.findViewById(R.id.fd);
            detailText = itemView.findViewById(R.id.fv);
            dateText = itemView.findViewById(R.id.fg);

            fileRow = itemView.findViewById(R.id.d4);
            preview = itemView.findViewById(R.id.cb);
            fileName = itemView.findViewById(R.id.fo);
            fileDuration = itemView.findViewById(R.id.fn);
        }
    }

}
