/*
 * Lists saved templates by their preview bitmaps so the user can delete them. bitmaps and
 * templates are parallel lists, matched index for index. The clear button on a row removes that
 * index from both lists and keeps the template in removed, which the caller reads through
 * getRemoved. When the last row goes, the attached RecyclerView is hidden.
 */
package es.rennetec.campic.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ItemRvTemplateConfigurationBinding;
import es.rennetec.campic.model.Template;

import java.util.ArrayList;

public class RecyclerViewTemplateConfigurationAdapter extends RecyclerView.Adapter<RecyclerViewTemplateConfigurationAdapter.ViewHolder> {

    private ArrayList<Bitmap> bitmaps;
    private ArrayList<Template> templates;
    /**
     * Templates deleted in this screen, in the order they were deleted.
     */
    private ArrayList<Template> removed;
    /**
     * Set when the adapter is attached. While it is still null, deleting rows leaves the list's
     * visibility alone.
     */
    private RecyclerView recyclerView;

    /**
     * The lists are kept, not copied, so deletions here also shrink the caller's lists.
     */
    public RecyclerViewTemplateConfigurationAdapter(ArrayList<Bitmap> bitmaps, ArrayList<Template> templates) {
        this.bitmaps = bitmaps;
        this.templates = templates;
        this.removed = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rv_template_configuration, parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Bitmap bitmap = bitmaps.get(position);
        ItemRvTemplateConfigurationBinding binding = DataBindingUtil.bind(holder.getView());
        if (binding != null) {
            boolean vertical = bitmap.getWidth() < bitmap.getHeight();

            binding.itemRvTemplateConfigurationLayoutVertical.setVisibility(vertical ? View.VISIBLE : View.GONE);
            binding.itemRvTemplateConfigurationLayoutHorizontal.setVisibility(vertical ? View.GONE : View.VISIBLE);

            binding.itemRvTemplateConfigurationIvVertical.setImageBitmap(vertical ? bitmaps.get(position) : null);
            binding.itemRvTemplateConfigurationIvHorizontal.setImageBitmap(vertical ? null : bitmaps.get(position));

            final View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The bitmap is removed first and the template is read at the same index
                    // afterwards. The two still match because they are separate lists and the
                    // holder's position does not change until the rows are rebound. Example:
                    // clearing row 2 removes bitmap 2, records template 2, then removes template
                    // 2.
                    bitmaps.remove(holder.getAdapterPosition());
                    removed.add(templates.get(holder.getAdapterPosition()));
                    templates.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                    if (recyclerView != null)
                        recyclerView.setVisibility(bitmaps.isEmpty() ? View.GONE : View.VISIBLE);
                }
            };
            // Only the clear button of the layout that is shown gets the listener.
            binding.itemRvTemplateConfigurationIbClearVertical.setOnClickListener(vertical ? listener : null);
            binding.itemRvTemplateConfigurationIbClearHorizontal.setOnClickListener(vertical ? null : listener);
        }
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    /**
     * Returns the live list, so it also reflects deletions made after the call.
     */
    public ArrayList<Template> getRemoved() {
        return removed;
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
