/*
 * Feeds a RecyclerView with one tile per Pic in the album, loaded by Picasso at the gallery
 * dimensions and center-cropped. When needAppend is set, one extra tile follows the last picture
 * and shows the placeholder. Taps go to the OnPictureSelectedListener: a picture tile reports its
 * index, and the extra tile asks for a picture to be added. setAlbum swaps the list and redraws
 * every tile, and clicks check the listener for null, so it may be set at any time.
 */
package cn.dalrorix.love.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Pic;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.Strings;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

/**
 * Description: 画廊适配器
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Starts as an empty list so counting and binding work before setAlbum is called; setAlbum
     * also turns null into an empty list.
     */
    private List<Pic> album = Collections.emptyList();
    OnPictureSelectedListener listener;
    /**
     * When true, the adapter reports one more item than the album holds, and that last position
     * becomes the add tile.
     */
    private boolean needAppend = false;

    public interface OnPictureSelectedListener {
        void onShowPicture(int index);
        void onAddPicture();
    }

    public GalleryAdapter(Context context, boolean needAppend) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.needAppend = needAppend;
    }

    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        this.listener = listener;
    }

    public void setAlbum(List<Pic> album) {
        this.album = album == null ? Collections.<Pic>emptyList() : album;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = album == null ? 0 : album.size();
        // With 3 pictures and needAppend set, the count is 4 and position 3 is the add tile.
        return needAppend ? (count + 1) : count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = layoutInflater.inflate(R.layout.recycleritem_gallery, parent, false);
        final GalleryAdapter.ViewHolder holder = new GalleryAdapter.ViewHolder(view);
        // The ImageView is looked up once per holder here, so binds reuse it instead of searching
        // the view again.
        holder.pic = (ImageView) view.findViewById(R.id.gallery_iv_pic);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The add tile sits at index album.size(), one past the last picture, so this branch keeps
        // that index away from album.get.
        if (needAppend && position == album.size()) {
            // A recycled tile may still hold a picture.
            Picasso.with(context).cancelRequest(((ViewHolder) holder).pic);
            ((ViewHolder) holder).pic.setImageResource(R.drawable.gallery_placeholder);
            ((ViewHolder) holder).pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ln.d("to add pic!");
                    if (listener != null) listener.onAddPicture();
                }
            });
        } else {
            String url = album.get(position).getPicUrl();
            // A picture with an empty URL gets no image load and no click listener: a recycled tile
            // drops both and shows the placeholder, as a new one does.
            if (!Strings.isEmpty(url)) {
                // The image is resized to the gallery_width and gallery_height dimensions before
                // cropping, so the loaded bitmap fits the tile.
                Picasso
                    .with(context)
                    .load(url)
                    .resizeDimen(R.dimen.gallery_width, R.dimen.gallery_height)
                    .centerCrop()
                    .into(((ViewHolder) holder).pic);

                ((ViewHolder) holder).pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Ln.d("to show the pic of index: " + position);
                        // position is the value captured when this tile was bound, and the
                        // listener receives it as the picture index.
                        if (listener != null) listener.onShowPicture(position);
                    }
                });
            } else {
                Picasso.with(context).cancelRequest(((ViewHolder) holder).pic);
                ((ViewHolder) holder).pic.setImageResource(R.drawable.gallery_placeholder);
                ((ViewHolder) holder).pic.setOnClickListener(null);
            }
        }
    }

    /**
     * Holds the tile's ImageView, which onCreateViewHolder fills in after inflating the item
     * layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
