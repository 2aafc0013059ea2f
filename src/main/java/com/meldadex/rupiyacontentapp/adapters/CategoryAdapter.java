/*
 * Shows each Category's name in a category_row for a RecyclerView, rebinding recycled rows by
 * position.
 */
package com.meldadex.rupiyacontentapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.app002678.R;
import com.meldadex.rupiyacontentapp.models.Category;

import java.util.List;

/** The category names in the product form's bottom sheet; the screen handles the taps. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private final List<Category> categories;
    private final Context context;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Only the name is bound; a null name leaves the row's text empty.
        holder.name.setText(categories.get(position).getName());
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding a recycled row does no
            // findViewById.
            name = (TextView) itemView.findViewById(R.id.category_name_row);
        }
    }
}
