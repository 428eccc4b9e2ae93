/*
 * Routes the clicks of the speed-test start page to one handler, with the branch chosen by kind.
 * The server choice is shared state: the static server list holds the candidates and the
 * fragment's selectedServer holds the pick, which both start and next-server read and write. Start
 * then hands the server to the view model, and the last branch reads the view model's past
 * results.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.SpeedTestActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components.STServer;
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main.SpeedStartFragment;

import java.util.List;
import java.util.Locale;

/**
 * Buttons of the speed-test start page: 0 start, 1 next server, 2 back, 3 earlier results.
 */
public final class ClickHandler implements View.OnClickListener {
    public final SpeedStartFragment fragment;
    public final int kind;

    public ClickHandler(SpeedStartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A raw list, so each element is cast to STServer where it is read.
        List servers = SpeedStartFragment.serverList;
        switch (kind) {
            case 0: {
                // Without a chosen server the first listed one is used; without any, the list is
                // loaded again.
                STServer server = fragment.selectedServer;
                if (server == null && !servers.isEmpty()) {
                    server = (STServer) servers.get(0);
                    fragment.selectedServer = server;
                }
                if (server == null) {
                    fragment.getViewModel().refresh();
                    return;
                }
                AnalyticsHolder.logEvent(fragment.requireActivity(), "Speed_testing_started");
                SpeedTestActivity.currentFragment = SpeedTestScreen.SPEED_TESTING_FRAGMENT;
                fragment.pingTarget = server.getUrl();
                fragment.getViewModel().startTest(server);
                break;
            }
            case 1: {
                if (servers.isEmpty()) {
                    return;
                }
                // indexOf gives -1 when nothing is chosen or the choice is no longer in the list,
                // so the first server follows. With three servers and index 2, (2 + 1) % 3 = 0
                // wraps back to the first.
                int next = (servers.indexOf(fragment.selectedServer) + 1) % servers.size();
                fragment.selectedServer = (STServer) servers.get(next);
                fragment.getBinding().serverText.setText(fragment.selectedServer.getSponsor());
                break;
            }
            case 2:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            // Kind 3 and any unknown kind land here. Each past result becomes one line with the
            // ping in ms and the download and upload in Mbps to two decimals. Locale.US keeps the
            // decimal point a dot, and an empty history gives an empty message.
            default: {
                StringBuilder text = new StringBuilder();
                for (SpeedTestState state : fragment.getViewModel().getHistory()) {
                    text.append(String.format(Locale.US, "%d %s  ↓ %.2f  ↑ %.2f %s%n", state.getPing(),
                            fragment.getString(R.string.ms), state.getDownloadMbps(), state.getUploadMbps(),
                            fragment.getString(R.string.mbps)));
                }
                new AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.speed_test).setMessage(text).show();
            }
        }
    }
}
