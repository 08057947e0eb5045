/*
 * Lists image filters as round thumbnails and reports the tapped filter to an OnItemClickListener.
 * Each thumbnail is made by applying its filter to one bundled thumbnail on a background thread. A
 * null entry in the list stands for no filter and shows a second bundled thumbnail unchanged. Both
 * thumbnails are decoded once in the constructor and shared by every row.
 */
package es.rennetec.campic.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ItemRvFilterBinding;
import es.rennetec.campic.util.ViewUtils;

import java.util.ArrayList;

import net.alhazmy13.imagefilter.ImageFilter;

public class RecyclerViewFilterAdapter extends RecyclerView.Adapter<RecyclerViewFilterAdapter.ViewHolder> {

    /**
     * Used to reach resources, to build the rounded drawable and to post results back to the UI
     * thread.
     */
    private Activity activity;
    private Bitmap thumbnail;
    private Bitmap thumbnailNoFilter;
    private ArrayList<ImageFilter.Filter> filters;

    private OnItemClickListener clickListener;

    public RecyclerViewFilterAdapter(Activity activity, ArrayList<ImageFilter.Filter> filters) {
        this.activity = activity;
        this.filters = filters;
        // Decoded once here, so every bind filters the same source bitmap instead of decoding it
        // again.
        this.thumbnail = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbnail);
        this.thumbnailNoFilter = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbnail_no_filter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rv_filter, parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ImageFilter.Filter filter = filters.get(position);
        // The row's binding is fetched from its root view on each bind; if it comes back null, the
        // row is left as it was.
        final ItemRvFilterBinding binding = DataBindingUtil.bind(holder.getView());
        if (binding != null) {
            // Filtering runs off the main thread for every bind. Only the finished drawable is set
            // on the UI thread, since views may be touched only there, and only while the view
            // still shows this filter: a recycled view is tagged with the filter of its new row.
            binding.itemRvFilterIv.setTag(filter);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // A null filter means no filter, so the no-filter thumbnail is used as it is.
                    Bitmap result = filter != null ? ImageFilter.applyFilter(thumbnail, filter) : thumbnailNoFilter;
                    final Drawable drawableResult = ViewUtils.getRoundedDrawable(activity, result);

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (binding.itemRvFilterIv.getTag() == filter)
                                binding.itemRvFilterIv.setImageDrawable(drawableResult);
                        }
                    });
                }
            }).start();

            binding.itemRvFilterIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps are ignored until a listener is set. The listener receives the row's
                    // filter, which is null for the no-filter row.
                    if (clickListener != null)
                        clickListener.onItemClickListener(filter);
                }
            });
        }
    }

    /**
     * Can be set after the rows are bound, because each click reads the field when it happens.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    public interface OnItemClickListener {

        public void onItemClickListener(ImageFilter.Filter filter);
    }
}
