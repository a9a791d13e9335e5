/*
 * Adapts a list of DialogHelper items to rows of the list layout, each showing an image and a
 * name. getView reuses recycled row views and caches their child views in a ViewHolder stored as
 * the view's tag. As a result, findViewById runs only when a row is first inflated.
 */
package com.dorvivio.android.font.myanmar.flipfont.abcdef;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ListDialogAdapter extends ArrayAdapter<DialogHelper> {

    private final Activity context;
    /**
     * The same list passed to the ArrayAdapter base, read directly by getView.
     */
    private final List<DialogHelper> list;

    static class ViewHolder {
        protected ImageView flag;
        protected TextView name;
    }

    public ListDialogAdapter(Activity ctx, List<DialogHelper> list) {
        super(ctx, R.layout.list, list);
        this.context = ctx;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A null convertView means no row is available for reuse. Every reused row was built in
        // this branch, so its tag always holds a ViewHolder.
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.list, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.name = view.findViewById(R.id.name);
            viewHolder.flag = view.findViewById(R.id.flag);
            view.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.name.setText(list.get(position).getName());
        holder.flag.setImageDrawable(list.get(position).getFlag());

        return view;
    }
}
