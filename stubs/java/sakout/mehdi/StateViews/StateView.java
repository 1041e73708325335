// Stand-in for the StateViews library (not served here): only the members this app calls.
package sakout.mehdi.StateViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a state in place of its other children, whose visibility hideStates() gives back. An
 * unknown name shows an empty state.
 */
public class StateView extends FrameLayout {

    private LinearLayout stateBox;
    private int[] savedVisibility;
    private String displayedState;
    private View.OnClickListener buttonListener;

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateButtonClicked(View.OnClickListener listener) {
        buttonListener = listener;
    }

    /** The name of the shown state, or null. */
    public String getDisplayedState() {
        return displayedState;
    }

    public void displayState(String name) {
        if (stateBox == null) {
            savedVisibility = new int[getChildCount()];
            for (int i = 0; i < savedVisibility.length; i++) {
                savedVisibility[i] = getChildAt(i).getVisibility();
                getChildAt(i).setVisibility(View.GONE);
            }
            stateBox = new LinearLayout(getContext());
            stateBox.setOrientation(LinearLayout.VERTICAL);
            stateBox.setGravity(Gravity.CENTER);
            addView(stateBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateBox.removeAllViews();
        displayedState = name;
        StateViewsBuilder style = StateViewsBuilder.init(getContext());
        StateViewsBuilder.State state = style.states.get(name);
        if (state == null) {
            return;
        }
        if (state.icon != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(state.icon);
            if (style.iconColor != null) {
                icon.setColorFilter(style.iconColor);
            }
            int size = style.iconSize > 0 ? style.iconSize : LayoutParams.WRAP_CONTENT;
            stateBox.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        addText(new TextView(getContext()), state.title, style.textColor);
        addText(new TextView(getContext()), state.description, style.textColor);
        if (state.buttonText != null) {
            Button button = new Button(getContext());
            button.setBackgroundColor(style.buttonBackgroundColor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onClick(v);
                    }
                }
            });
            addText(button, state.buttonText, style.buttonTextColor);
        }
    }

    private void addText(TextView view, String text, int color) {
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        stateBox.addView(view);
    }

    public void hideStates() {
        if (stateBox == null) {
            return;
        }
        removeView(stateBox);
        stateBox = null;
        displayedState = null;
        for (int i = 0; i < savedVisibility.length && i < getChildCount(); i++) {
            getChildAt(i).setVisibility(savedVisibility[i]);
        }
    }
}
