/*
 * Builds a custom toast. The Builder collects the title, description, duration and status through
 * chained setters. show then makes a rounded TextView coloured by the status and displays it.
 */
package biz.bellanix.Custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import biz.bellanix.R;

/**
 * Toast with a title and a description on a background coloured by its status.
 */
public class Toaster {

    public enum Status {ERROR, SUCCESS, WARNING, INFO}

    public static class Builder {
        private final Context context;
        /**
         * With the empty defaults, a toast given neither a title nor a description reads ": ".
         */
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
            // The text is the title, a colon, a space, then the description, e.g. "Error Message"
            // and "Bank missing" give "Error Message: Bank missing".
            String text = title + ": " + description;
            Toast toast = Toast.makeText(context, text, duration);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(24f);
            // ERROR, SUCCESS and WARNING use the red, green and orange colour resources; INFO, the
            // default, uses a fixed RGB value.
            background.setColor(status == Status.ERROR ? ContextCompat.getColor(context, R.color.red)
                    : status == Status.SUCCESS ? ContextCompat.getColor(context, R.color.green)
                    : status == Status.WARNING ? ContextCompat.getColor(context, R.color.orange) : Color.rgb(21, 101, 192));
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setPadding(32, 24, 32, 24);
            view.setBackground(background);
            toast.setView(view);
            toast.show();
            // The shown toast is returned so a caller can cancel it early.
            return toast;
        }
    }
}
