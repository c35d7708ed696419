/*
 * Shows MAGroup items as rows with a title, a minutes label and an image, reusing rows through a
 * ViewHolder kept in the view tag. On each bind the group's drawable is redrawn into a fresh
 * bitmap before it is displayed, and one click listener is shared by the row's button and its
 * layout. A click at positions 0 to 5 calls the private startActivity helper, which opens
 * ShowExercisesActivity with the group's title, image resource ID and list position. A click at
 * any other position does nothing.
 */
package com.lannera.life.abspro.main_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.life.abspro.R;
import com.lannera.life.abspro.ShowExercisesActivity;

import java.util.List;

public class ListViewAdapter extends ArrayAdapter<MAGroup> {

    private int resource;
    private List<MAGroup> groups;
    private Context context;

    public ListViewAdapter(@NonNull Context context, int resource, @NonNull List<MAGroup> objects) {
        super(context, resource, objects);

        this.context = context;
        this.resource = resource;
        this.groups = objects;

    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Prints the name of the calling thread to standard output on every bind.
        System.out.println(Thread.currentThread().getName());

        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resource, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MAGroup group = groups.get(position);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listed case makes the same call, so position 3 sends index 3; a position
                // above 5 matches no case and the click is ignored.
                switch (position) {
                    case 0:
                        startActivity(position, group);
                        break;
                    case 1:
                        startActivity(position, group);
                        break;
                    case 2:
                        startActivity(position, group);
                        break;
                    case 3:
                        startActivity(position, group);
                        break;
                    case 4:
                        startActivity(position, group);
                        break;
                    case 5:
                        startActivity(position, group);
                        break;
                }

            }
        };

        holder.textViewTitle.setText(group.getTitle());
        holder.textViewMin.setText(group.getMin());
        //перерисовываем изображение через шейдер в новый bitmap (радиус скругления 0)
        Bitmap sourceBitmap = ((BitmapDrawable) context.getResources().getDrawable(group.getImage())).getBitmap();
        // A new bitmap with the same size and config is allocated on every bind, so a 400 by 300
        // source yields a 400 by 300 copy.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle matches the source bounds exactly, so the clamped shader maps each source
        // pixel once and no edge is stretched.
        canvas.drawRoundRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), 0, 0, paint);
        holder.imageView.setImageBitmap(resultBitmap);
        holder.button.setOnClickListener(onClickListener);
        holder.relativeLayout.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Clicks from both the button and the layout arrive here with the position and group captured
     * when the row was last bound.
     */
    private void startActivity(int position, MAGroup group) {

        Intent intent = new Intent(context, ShowExercisesActivity.class);
        intent.putExtra("title", group.getTitle());
        intent.putExtra("image", group.getImage());
        intent.putExtra("index", position);
        context.startActivity(intent);
    }

    private static class ViewHolder {

        private TextView textViewTitle, textViewMin;
        private ImageView imageView;
        private Button button;
        private RelativeLayout relativeLayout;

        ViewHolder(View view) {
            textViewTitle = view.findViewById(R.id.textViewTitle);
            textViewMin = view.findViewById(R.id.textViewMin);
            imageView = view.findViewById(R.id.imageView);
            button = view.findViewById(R.id.button);
            relativeLayout = view.findViewById(R.id.relativeLayout);
        }

    }
}
