// Stand-in for the StateViews library (not served here): only the members this app calls.
package sakout.mehdi.StateViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class StateViewsBuilder {

    private static final StateViewsBuilder INSTANCE = new StateViewsBuilder();

    final Map<String, State> states = new HashMap<>();
    Integer iconColor;
    int textColor = Color.DKGRAY;
    int buttonBackgroundColor = Color.LTGRAY;
    int buttonTextColor = Color.BLACK;
    int iconSize;

    private StateViewsBuilder() {
    }

    public static StateViewsBuilder init(Context context) {
        return INSTANCE;
    }

    public StateViewsBuilder setIconColor(int color) {
        iconColor = color;
        return this;
    }

    public StateViewsBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public StateViewsBuilder setButtonBackgroundColor(int color) {
        buttonBackgroundColor = color;
        return this;
    }

    public StateViewsBuilder setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    public StateViewsBuilder setIconSize(int size) {
        iconSize = size;
        return this;
    }

    public StateViewsBuilder addState(String name, String title, String description, Drawable icon, String buttonText) {
        State state = new State();
        state.title = title;
        state.description = description;
        state.icon = icon;
        state.buttonText = buttonText;
        states.put(name, state);
        return this;
    }

    static class State {
        String title;
        String description;
        Drawable icon;
        String buttonText;
    }
}
