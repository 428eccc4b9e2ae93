package unnamed

import com.torteren.junk.cleaner.appszone.data.services.locker_service.ListenService

/** Starts the lock service's watch over the app in front. */
object ListenServiceStarter {
    /**
     * Calls the same method as ServiceHelper.resume.
     */
    @JvmStatic
    fun start(service: ListenService) {
        service.startListening()
    }
}

/** Resumes the lock service's watch over the app in front. */
object ServiceHelper {
    /**
     * Starting and resuming make the same call, startListening.
     */
    @JvmStatic
    fun resume(service: ListenService) {
        service.startListening()
    }
}
