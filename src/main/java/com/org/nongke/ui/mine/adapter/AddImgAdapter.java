/*
 * Shows the picked LocalMedia images followed by one extra "add" cell. Each image is loaded from
 * its path with Glide, and delete and cell taps are reported to an ImageClickListener.
 * getItemCount counts one slot more than the list, and onBindViewHolder treats the slot at index
 * images.size() as the add cell. The image list is read on every count and bind, so callers that
 * change it must notify the adapter.
 */
package com.org.nongke.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.nongke.R;

import java.util.List;

public class AddImgAdapter extends RecyclerView.Adapter<AddImgAdapter.AddImgViewHolder> {
    private List<LocalMedia> images;

    private Context context;
    private ImageClickListener clickListener;

    public AddImgAdapter(List<LocalMedia> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public AddImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addimg_item_layout, parent, false);
        return new AddImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddImgViewHolder holder, int position) {
        // With 2 images, positions 0 and 1 load their paths, and position 2 shows the add icon
        // with its delete badge hidden. An empty list yields only position 0, as the add cell.
        if (position == images.size()) {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.icon_addimg);
        } else {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(images.get(position).getPath()).into(holder.image);
        }

        // Listeners are attached only when one was already set at bind time, so setClickListener
        // should be called before the list is first shown.
        if (clickListener != null) {
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the holder's current
                    // layout slot. Tapping the add cell calls onItemClick with a position equal to
                    // images.size().
                    int pos = holder.getLayoutPosition();
                    clickListener.onDeleteClick(holder.deleteIcon, pos);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    clickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }


    public void setClickListener(ImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        //因为要添加一个添加按钮，所以还需要加1
        if (images.size() != 0) {
            // For example, 3 images give 4 items; the empty case below also comes to size + 1.
            return images.size() + 1;
        }
        return 1;
    }

    //图片点击监听
    public interface ImageClickListener {

        void onDeleteClick(View view, int position);

        void onItemClick(View view, int position);
    }

    class AddImgViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteIcon;

        public AddImgViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.feedback_addimg_iv);
            deleteIcon = (ImageView) view.findViewById(R.id.feedback_addimg_ivdel);

        }
    }

}
