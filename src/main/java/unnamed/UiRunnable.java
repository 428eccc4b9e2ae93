/*
 * Updates an AppReportActivity's screen from report data on whichever thread runs it. Kind 0 takes
 * the first UsageReport of the list, shows its total time divided by seven as the average, stores
 * its app list in the static AppReportActivity.emptyList and pushes that list to both adapters
 * before the chart is set up. Any other kind stores and shows the list as given. Exceptions in
 * either path are swallowed.
 */
package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.app_report.AppReportActivity;

import java.util.List;

public final class UiRunnable implements Runnable {
    // 0: show the first report of the list, otherwise show the list itself
    public final int kind;
    public final AppReportActivity activity;
    public final List items;

    public UiRunnable(AppReportActivity appReportActivity, List list, int i) {
        this.kind = i;
        this.activity = appReportActivity;
        this.items = list;
    }

    @Override
    public final void run() {
        int i = this.kind;
        List list = this.items;
        AppReportActivity appReportActivity = this.activity;
        switch (i) {
            case 0:
                List list2 = AppReportActivity.emptyList;
                // A null or empty list does nothing, leaving the screen and the static list as
                // they were.
                if (list != null && !list.isEmpty()) {
                    UsageReport report = (UsageReport) list.get(0);
                    try {
                        // Uses integer division by 7: a totalTime of 700 gives 100, while a null
                        // report uses 1 and gives 0.
                        appReportActivity.getBinding().averageScreenTime.setText(AppUtils.formatDuration(((report != null) ? report.totalTime : 1L) / 7L));
                        appReportActivity.getBinding().chartView.invalidate();
                        List apps;
                        if (report != null) {
                            apps = report.apps;
                        } else {
                            apps = null;
                        }
                        // The field is static, so this list is shared by every AppReportActivity
                        // instance.
                        AppReportActivity.emptyList = apps;
                        appReportActivity.getAppsReportAdapter();
                        appReportActivity.getAppsReportAdapter().updateList(AppReportActivity.emptyList);
                        // setupChart runs only after both adapters are updated. If
                        // recordsAdapter is unset, the thrown exception is caught and the
                        // chart is not set up.
                        AppsReportAdapter adapter = appReportActivity.recordsAdapter;
                        if (adapter != null) {
                            adapter.updateList(AppReportActivity.emptyList);
                            appReportActivity.setupChart();
                            return;
                        }
                        throw new kotlin.UninitializedPropertyAccessException("recordsAdapter");
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                try {
                    // Stored before the adapters are updated, so emptyList changes even if an
                    // adapter update then fails.
                    AppReportActivity.emptyList = list;
                    appReportActivity.getAppsReportAdapter();
                    appReportActivity.getAppsReportAdapter().updateList(list);
                    AppsReportAdapter adapter2 = appReportActivity.recordsAdapter;
                    if (adapter2 != null) {
                        adapter2.updateList(list);
                    } else {
                        throw new kotlin.UninitializedPropertyAccessException("recordsAdapter");
                    }
                } catch (Exception unused2) {
                }
        }
    }
}
