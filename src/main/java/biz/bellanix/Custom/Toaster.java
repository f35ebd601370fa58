package biz.bellanix.Custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast with a title and a description on a background coloured by its status.
 */
public class Toaster {

    public enum Status {ERROR, SUCCESS, WARNING, INFO}

    public static class Builder {
        private final Context context;
        private String title = "";
        private String description = "";
        private int duration = Toast.LENGTH_SHORT;
        private Status status = Status.INFO;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public Toast show() {
            String text = title + ": " + description;
            Toast toast = Toast.makeText(context, text, duration);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(24f);
            background.setColor(status == Status.ERROR ? Color.rgb(198, 40, 40)
                    : status == Status.SUCCESS ? Color.rgb(46, 125, 50)
                    : status == Status.WARNING ? Color.rgb(239, 108, 0) : Color.rgb(21, 101, 192));
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setPadding(32, 24, 32, 24);
            view.setBackground(background);
            toast.setView(view);
            toast.show();
            return toast;
        }
    }
}
