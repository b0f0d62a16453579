/*
 * Lists groups of similar photos, one RecyclerView row per group, with each photo shown as a child
 * view inside the row's GridLayout. Child views are cached per group and per photo in viewCache
 * and are reattached whenever a row is bound again. Tapping a photo's check icon flips its checked
 * flag, redraws the icon and reports the photo to the listener. Tapping the card opens the image
 * file.
 */
package aldenix.freewifi.spinnertools.ui.junk.similarphoto;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sdk.clean.picture.PhotoItem;
import com.sdk.clean.picture.SimilarPics;

import lib.common.core.util.DensityUtils;
import lib.junk.scan.photo.PhotoOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import aldenix.freewifi.spinnertools.R;

public class SimilarPhotoAdapter extends RecyclerView.Adapter<SimilarPhotoAdapter.PhotoViewHolder> {
    public List<SimilarPics> photos;
    public OnPhotoClickListener listener;
    public LayoutInflater inflater;
    /**
     * Maps each group to its photos' child views, so rebinding a row reuses the views already
     * inflated for that group.
     */
    public HashMap<SimilarPics, HashMap<PhotoItem, View>> viewCache = new HashMap<>();

    public SimilarPhotoAdapter(Context context, List<SimilarPics> items) {
        photos = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false takes layout params from the parent but leaves
        // attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.similar_photo_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        holder.bind(photos.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return photos == null ? 0 : photos.size();
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoClickListener {
        void onPhotoToggled(PhotoItem item);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public GridLayout photoGrid;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView time = itemView.findViewById(R.id.time);
            photoGrid = itemView.findViewById(R.id.grid);
        }

        public void bind(SimilarPics similarPics) {
            List<PhotoItem> pics = similarPics.getSamePics();
            // Clears the children of whatever group this holder showed before. Cached views stay
            // in viewCache.
            photoGrid.removeAllViews();
            List<View> childViews = getChildViews(similarPics);
            // getChildViews returns one view per photo in the same order, so index i pairs each
            // photo with its own view.
            for (int i = 0; i < pics.size(); ++i) {
                View item = childViews.get(i);
                bindChild(pics.get(i), item);
                // If adding a child throws, the error is logged and that photo is left out of the
                // grid.
                try {
                    photoGrid.addView(item);
                } catch (Exception e) {
                    Log.e("SimilarPhotoAdapter", "bind child item: " + e);
                }
            }
        }

        // Reuses the child views cached for this group, inflating the missing ones
        public final List<View> getChildViews(SimilarPics similarPics) {
            List<View> list = new ArrayList<>();
            List<PhotoItem> pics = similarPics.getSamePics();
            // Keys are the group and photo objects, so reuse depends on the same SimilarPics and
            // PhotoItem instances coming back on the next bind.
            if (viewCache.containsKey(similarPics)) {
                HashMap<PhotoItem, View> cacheItems = viewCache.get(similarPics);
                for (PhotoItem pic : pics) {
                    View item = null;
                    if (cacheItems.containsKey(pic)) {
                        item = cacheItems.get(pic);
                        Log.d("SimilarPhotoAdapter", "get cache");
                    } else {
                        item = inflater.inflate(R.layout.similar_photo_child_item, photoGrid, false);
                        Log.d("SimilarPhotoAdapter", "not get cache");
                    }
                    // A View can have only one parent, so a cached view still sitting in another
                    // row's grid is detached before it is reused.
                    if (item != null && item.getParent() != null && item.getParent() instanceof ViewGroup) {
                        ((ViewGroup) item.getParent()).removeView(item);
                    }
                    list.add(item);
                }
            } else {
                // On the first bind of a group, every child is inflated and stored under its
                // photo.
                HashMap<PhotoItem, View> cacheItems = new HashMap<>();
                for (PhotoItem pic : pics) {
                    Log.d("SimilarPhotoAdapter", "no cache");
                    View item = inflater.inflate(R.layout.similar_photo_child_item, photoGrid, false);
                    list.add(item);
                    cacheItems.put(pic, item);
                }
                viewCache.put(similarPics, cacheItems);
            }
            return list;
        }

        public final void setCheckIcon(PhotoItem item, ImageView checkIcon) {
            checkIcon.setImageResource(item.isChecked() ? R.drawable.ic_checked_blue : R.drawable.ic_check_box);
        }

        public final void bindChild(final PhotoItem item, View itemView) {
            ImageView image = itemView.findViewById(R.id.image);
            final ImageView checkIcon = itemView.findViewById(R.id.check);
            CardView card = itemView.findViewById(R.id.layout);
            TextView name = itemView.findViewById(R.id.name);
            File f = new File(item.getPath());
            name.setText(f.getName());

            setCheckIcon(item, checkIcon);
            checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the model flag first, so both the icon and the listener see the new
                    // state.
                    item.setChecked(!item.isChecked());
                    checkIcon.setImageResource(item.isChecked() ? R.drawable.ic_checked_blue : R.drawable.ic_check_box);
                    if (listener != null) {
                        listener.onPhotoToggled(item);
                    }
                }
            });

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoOpener.openImage(view.getContext(), item.getPath());
                }
            });

            ImageView bestChoice = itemView.findViewById(R.id.best);
            // Three photos per row, minus the horizontal margins
            int dis = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(32)) / 3.f);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            layoutParams.width = dis;
            image.setLayoutParams(layoutParams);
            // INVISIBLE rather than GONE keeps the layout the same whether or not a photo is
            // marked best.
            bestChoice.setVisibility(item.isBest() ? View.VISIBLE : View.INVISIBLE);

            // Loads from the file path with a placeholder shown until the load completes.
            // Centre-cropping fills the fixed-width image view.
            Glide.with(PhotoViewHolder.this.itemView.getContext()).load(item.getPath())
                    .placeholder(R.drawable.default_photo)
                    .centerCrop().into(image);
        }
    }
}
