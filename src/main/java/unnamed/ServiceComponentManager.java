/*
 * Builds the service's ServiceComponent lazily on the first getGeneratedComponent call and returns
 * the same instance on every later call. The parent component comes from the application's
 * singleton component, looked up through EntryPointAccess.
 */
package unnamed;

import android.app.Application;
import android.app.Service;

public final class ServiceComponentManager implements ComponentManagerOwner {
    public ServiceComponent component;
    public final Service service;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override // unnamed.ComponentManagerOwner
    public final Object getGeneratedComponent() {
        // The application must implement ComponentManagerOwner. Otherwise checkState fails with a
        // message naming the application's actual class, and no component is built.
        if (this.component == null) {
            Object[] objArr = new Object[1];
            Application application = service.getApplication();
            boolean z = application instanceof ComponentManagerOwner;
            objArr[0] = application.getClass();
            Checks.checkState(z, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s", objArr);
            // Only the singletonComponent of the entry point is used, so the entry point lookup
            // must yield an AppComponentImpl or the cast fails.
            AppComponentImpl appComponent = ((AppComponentImpl) (ServiceComponentEntryPoint) EntryPointAccess.get(application, ServiceComponentEntryPoint.class)).singletonComponent;
            component = new ServiceComponent(appComponent);
        }
        return this.component;
    }
}
