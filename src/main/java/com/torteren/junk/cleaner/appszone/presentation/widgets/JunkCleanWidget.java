package com.torteren.junk.cleaner.appszone.presentation.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;

public final class JunkCleanWidget extends AppWidgetProvider {
    // This function executes when the widget is updated in home screen
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.getClass();
        appWidgetManager.getClass();
        appWidgetIds.getClass();

        // Every placed widget gets the same layout and click target.
        for (int widgetId : appWidgetIds) {
            // suppose we have a widget in our hand and we wish to give this widget a job to do the clicking events on it
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.junk_clean_widget);
            //  when we click the widget , our app will open
            Intent intent = new Intent(context, MainActivity.class).setAction("WIDGET_CLICKED");
            // NEW_TASK is required because the widget starts the activity from outside any task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notification", true);
            intent.putExtra("dest", "junk");
            // Unused here; only the first intent is wrapped in the PendingIntent.
            Intent intent2 = new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN);
            intent2.addCategory(Intent.CATEGORY_LAUNCHER);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("notification", true);
            intent2.putExtra("dest", "junk");

            intent.putExtra("dest", "junk");
            // Request code 1 and no update flag: all widgets share one PendingIntent, and the
            // extras are fixed when it is first created.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.widgetImageView, pendingIntent);
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }


// onEnabled is invoked when the first widget is placed on the home screen
    @Override
    public final void onEnabled(Context context) {
        context.getClass();
    }

// onDisabled is invoked when the last widget is removed from the home screen
    @Override
    public final void onDisabled(Context context) {
        context.getClass();
    }


}
