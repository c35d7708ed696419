/*
 * Binds each element of a list of ELVGroup items to a row view, recycling rows through a
 * ViewHolder stored in the view's tag. getView fills in the title, the time text and the image,
 * and a tap on the image starts SimpleExActivity with that group's title and image array.
 */
package com.lannera.life.abspro.activitys.exercises.before;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.life.abspro.ELVGroup;
import com.lannera.life.abspro.R;
import com.lannera.life.abspro.SimpleExActivity;

import java.util.List;

public class ExerciseListViewAdapter extends ArrayAdapter<ELVGroup> {

    /**
     * Layout resource inflated for each new row; it must contain the three view IDs that
     * ViewHolder looks up, or the later setText and setImageDrawable calls throw
     * NullPointerException.
     */
    private int resource;
    private List<ELVGroup> groups;
    private Context context;

    public ExerciseListViewAdapter(@NonNull Context context, int resource, @NonNull List<ELVGroup> objects) {
        super(context, resource, objects);

        this.context = context;
        this.resource = resource;
        this.groups = objects;

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated without
        // attaching it to parent, because the ListView adds the row itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resource, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ELVGroup group = groups.get(position);
        holder.textViewTitle.setText(group.getTitle());
        // getTime() is joined to the seconds string with no separator added here.
        holder.textViewMin.setText(group.getTime() + context.getResources().getString(R.string.seconds));
        holder.imageView.setImageDrawable(context.getResources().getDrawable(group.getImage()));
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a recycled row opens the group it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SimpleExActivity.class);
                intent.putExtra("name", group.getTitle());
                intent.putExtra("images", group.getImageArrays());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private static class ViewHolder {

        private TextView textViewTitle, textViewMin;
        private ImageView imageView;

        ViewHolder(View view) {
            textViewTitle = view.findViewById(R.id.textViewTitle);
            textViewMin = view.findViewById(R.id.textViewMin);
            imageView = view.findViewById(R.id.imageView);
        }

    }
}
