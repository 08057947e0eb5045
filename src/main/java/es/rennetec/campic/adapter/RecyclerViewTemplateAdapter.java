/*
 * Shows template previews as a single-choice list and highlights the row at the selected index.
 * Each preview is laid out in a vertical or a horizontal container, picked from the bitmap's
 * shape. Tapping a row makes it the selection and rebinds every row, so the old highlight clears.
 */
package es.rennetec.campic.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ItemRvTemplateBinding;

import java.util.ArrayList;

public class RecyclerViewTemplateAdapter extends RecyclerView.Adapter<RecyclerViewTemplateAdapter.ViewHolder> {

    private ArrayList<Bitmap> bitmaps;
    /**
     * Index of the highlighted row; a value outside the list highlights nothing.
     */
    private int selected;

    public RecyclerViewTemplateAdapter(ArrayList<Bitmap> bitmaps, int selected) {
        this.bitmaps = bitmaps;
        this.selected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rv_template, parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Bitmap bitmap = bitmaps.get(position);
        ItemRvTemplateBinding binding = DataBindingUtil.bind(holder.getView());
        if (binding != null) {
            // Width smaller than height counts as vertical, so a square bitmap uses the horizontal
            // layout. Only the matching container is shown and gets the image and the click
            // listener; the other is cleared, so a recycled row keeps nothing from its last item.
            boolean vertical = bitmap.getWidth() < bitmap.getHeight();

            binding.itemRvTemplateLayoutVertical.setVisibility(vertical ? View.VISIBLE : View.GONE);
            binding.itemRvTemplateLayoutHorizontal.setVisibility(vertical ? View.GONE : View.VISIBLE);

            binding.itemRvTemplateIvVertical.setImageBitmap(vertical ? bitmaps.get(position) : null);
            binding.itemRvTemplateIvHorizontal.setImageBitmap(vertical ? null : bitmaps.get(position));

            int color = position == selected ? Color.parseColor("#968C9EFF") : Color.TRANSPARENT;
            binding.itemRvTemplateLayoutVertical.setBackgroundColor(color);
            binding.itemRvTemplateLayoutHorizontal.setBackgroundColor(color);

            final View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The position is read from the holder when the click happens, not fixed at
                    // bind time, so it stays right after rows move.
                    selected = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            };
            binding.itemRvTemplateLayoutVertical.setOnClickListener(vertical ? listener : null);
            binding.itemRvTemplateLayoutHorizontal.setOnClickListener(vertical ? null : listener);
        }
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Does not refresh the rows; the highlight moves only when they are bound again, for example
     * after notifyDataSetChanged.
     */
    public void setSelected(int selected) {
        this.selected = selected;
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
}
