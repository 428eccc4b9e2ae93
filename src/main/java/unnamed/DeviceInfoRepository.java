/*
 * Gathers device hardware details for display: the CPU core count from the kernel's present-CPU
 * file, the screen size from the default display, and camera resolutions from the camera service.
 * It also resolves strings in the user's preferred language. The repository holds a device state
 * flow and a battery state flow, and the battery flow starts collecting the app-wide battery
 * source on an IO-dispatched scope as soon as the repository is built. Camera lookups turn any
 * exception into fallback values, while the core-count lookup rethrows its failures unchecked.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.WindowManager;

import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryScreenState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeviceInfoRepository {
   public final CameraManager cameraManager;
   public final WifiManager wifiManager;
   public final WindowManager windowManager;
   public final MemoryInfoProvider memoryInfoProvider;
   public final AppPreferences languageRepository;
   /**
    * Mutable holder for the device state, seeded with a fresh DeviceState; callers read it through
    * the read-only state view.
    */
   public final MutableStateFlow uiState;
   public final StateFlow state;
   public final StateFlow batteryState;

   public DeviceInfoRepository(CameraManager cameraManager, WifiManager wifiManager, WindowManager windowManager, MemoryInfoProvider memoryInfoProvider, AppScope appScope, AppPreferences languageRepository) {
      super();
      this.cameraManager = cameraManager;
      this.wifiManager = wifiManager;
      this.windowManager = windowManager;
      this.memoryInfoProvider = memoryInfoProvider;
      this.languageRepository = languageRepository;
      this.uiState = StateFlowKt.MutableStateFlow(new DeviceState());
      this.state = FlowKt.asStateFlow(this.uiState);
      // Eager sharing starts collecting immediately in the constructor, and a new
      // BatteryScreenState is the value seen until the source first emits.
      this.batteryState = FlowKt.stateIn(appScope.batteryStateFlow, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), SharingStarted.Companion.getEagerly(), new BatteryScreenState());
   }

   public static String getCoreCount() {
      try {
         // Only the first line of the command's output is read; a null line makes the matcher
         // throw, which reaches the outer catch.
         Process p = Runtime.getRuntime().exec("cat /sys/devices/system/cpu/present");
         String content = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
         Pattern pattern = Pattern.compile("-");
         Matcher matcher = pattern.matcher(content);
         int cores = 0;
         Collection parts;
         // Text without a dash, such as "0", stays one part and gives a count of 1; each dash adds
         // a part, and only exactly two parts are read as a range.
         if (!matcher.find()) {
            parts = Collections.singletonList(content.toString());
         } else {
            ArrayList<String> list = new ArrayList<>(10);
            int start = 0;

            do {
               list.add(content.subSequence(start, matcher.start()).toString());
               start = matcher.end();
            } while (matcher.find());

            list.add(content.subSequence(start, content.length()).toString());
            parts = list;
         }

         String[] coresString = (String[]) parts.toArray(new String[0]);
         // A range such as "0-7": the upper bound plus one is the core count.
         try {
            cores = coresString.length == 2 ? Integer.parseInt(coresString[1]) + 1 : 1;
         } catch (Exception e) {
            // unparsable range: the count stays 0
         }

         return String.valueOf(cores);
      } catch (Throwable t) {
         // Failures from running the command or reading its output propagate unchecked, with no
         // fallback value.
         throw sneakyThrow(t);
      }
   }

   /**
    * Returns the width, then the height, in pixels as reported by the default display's metrics.
    */
   public final Pair getScreenResolution() {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      return new Pair(displayMetrics.widthPixels, displayMetrics.heightPixels);
   }

   public final Pair getCameraInfo() {
      CameraManager cameraManager = this.cameraManager;
      try {
         String[] camList = cameraManager.getCameraIdList();
         // The first and second camera ids are taken as rear and front; with fewer than two
         // cameras the indexing throws, and the method returns the None pair.
         CameraCharacteristics rearCamChars = cameraManager.getCameraCharacteristics(camList[0]);
         CameraCharacteristics.Key<Size> pixelArraySize = CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE;
         float fWidth = (float) rearCamChars.get(pixelArraySize).getWidth();
         // The pixel count is divided by 1024000 and rounded: a 4000 by 3000 sensor gives 12000000
         // / 1024000 = 11.72, so 12.
         String rearRes = "" + Math.round(fWidth * (float) rearCamChars.get(pixelArraySize).getHeight() / 1024000.0F);
         CameraCharacteristics frontCamChars = cameraManager.getCameraCharacteristics(camList[1]);
         float fWidth2 = (float) frontCamChars.get(pixelArraySize).getWidth();
         String frontRes = "" + Math.round(fWidth2 * (float) frontCamChars.get(pixelArraySize).getHeight() / 1024000.0F);
         // The pair holds the front figure first and the rear figure second, and one is added to
         // the rear figure before the MP suffix.
         return new Pair(frontRes.concat(" MP"), Integer.parseInt(rearRes) + 1 + " MP");
      } catch (Exception e) {
         return new Pair("None", "None");
      }
   }

   public final Pair getCameraResolution() {
      try {
         String[] cameraIdList = this.cameraManager.getCameraIdList();
         if (cameraIdList.length == 0) {
            return new Pair(0.0D, new Size(0, 0));
         }

         // Only the first listed camera is examined.
         CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(this.cameraManager.getCameraIdList()[0]);
         StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
         Size[] sizes = configurationMap.getOutputSizes(SurfaceTexture.class);
         if (sizes.length == 0) {
            return new Pair(0.0D, new Size(0, 0));
         }

         Size maxSize = sizes[0];
         for (Size size : sizes) {
            // Keeps the size with the largest pixel area; when areas are equal, the earlier entry
            // stays.
            if (size.getWidth() * size.getHeight() > maxSize.getWidth() * maxSize.getHeight()) {
               maxSize = size;
            }
         }

         // Megapixels are the area over one million: 4032 by 3024 gives 12.192768.
         double numberOfPixels = (double) (maxSize.getWidth() * maxSize.getHeight()) / 1000000.0D;
         return new Pair(numberOfPixels, maxSize);
      } catch (Exception e) {
         // Any failure, such as a missing configuration map, yields zero megapixels and a 0 by 0
         // size.
         return new Pair(0.0D, new Size(0, 0));
      }
   }

   public final String localizedString(int resId, Context context) {
      String localizedValue;
      // A null context returns the empty string without reading the preferences.
      if (context != null) {
         String preferredLocaleCode = this.languageRepository.getLocaleLanguageCode();
         Log.d("B_Lang_code", "preferredLocaleCode: ".concat(preferredLocaleCode));
         Locale resLocale = new Locale(preferredLocaleCode);
         Configuration baseConfiguration = context.getResources().getConfiguration();
         // Copying the configuration leaves the given context's own locale unchanged; only the
         // derived context resolves the string in the preferred language.
         Configuration config = new Configuration(baseConfiguration);
         config.setLocale(resLocale);
         Context localizedContext = context.createConfigurationContext(config);
         localizedValue = localizedContext.getString(resId);
      } else {
         localizedValue = "";
      }

      Log.d("B_Lang_code", "localizedValue: " + localizedValue);
      return localizedValue;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
