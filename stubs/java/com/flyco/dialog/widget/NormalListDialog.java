// Stand-in for the FlycoDialog library (not served here): only the members this app calls.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.ArrayList;

/**
 * A title and a row (icon, text) per item. A tap calls the listener set by then with the row's
 * position. Corner radius and width scale are ignored.
 */
public class NormalListDialog extends Dialog {

    private final TextView titleView;
    private int itemTextColor = Color.BLACK;
    private float itemTextSize = 14;
    private OnOperItemClickL listener;

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        root.addView(titleView);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<DialogMenuItem>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return makeRow(getItem(position));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(listView);
        setContentView(root);
    }

    private View makeRow(DialogMenuItem item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(size / 2, size / 2, size / 2, size / 2);
        if (item.resId != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.resId);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        TextView text = new TextView(getContext());
        text.setText(item.operName);
        text.setTextColor(itemTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
        text.setPadding(size / 2, 0, 0, 0);
        row.addView(text);
        return row;
    }

    public NormalListDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public NormalListDialog isTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalListDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public NormalListDialog itemTextSize(float size) {
        itemTextSize = size;
        return this;
    }

    public NormalListDialog cornerRadius(float radius) {
        return this;
    }

    /**
     * FlycoDialog sets the dialog's width as this fraction of the screen width; this stub keeps
     * the platform's default dialog width.
     */
    public NormalListDialog widthScale(float scale) {
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.listener = listener;
    }
}
