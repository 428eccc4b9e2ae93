/*
 * Callable run against one FirebaseRemoteConfig, with kind choosing the work. Kind 0 returns the
 * result of FirebaseRemoteConfig.j for that config; any other kind returns the config's getInfo
 * result.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigTask implements Callable {
    public final int kind;
    public final FirebaseRemoteConfig config;

    public RemoteConfigTask(FirebaseRemoteConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        FirebaseRemoteConfig config = this.config;
        switch (kind) {
            case 0:
                return FirebaseRemoteConfig.j(config);
            default:
                return config.getInfo();
        }
    }
}
