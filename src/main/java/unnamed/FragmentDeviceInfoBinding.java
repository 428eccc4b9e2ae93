/*
 * Holds the device info page's views so a fragment can use them as typed fields instead of looking
 * them up again. inflate builds fragment_device_info and finds the icon, the camera notice and the
 * list by id under the root. The constructor only stores the four views it is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.junk.cleaner.appszone.R;

/**
 * Views of fragment_device_info: the page icon, the camera notice and the row list.
 */
public final class FragmentDeviceInfoBinding {
    public final ConstraintLayout root;
    public final ImageView cardIcon;
    public final ConstraintLayout cameraAttention;
    public final RecyclerView infoList;

    public FragmentDeviceInfoBinding(ConstraintLayout root, ImageView cardIcon, ConstraintLayout cameraAttention, RecyclerView infoList) {
        this.root = root;
        this.cardIcon = cardIcon;
        this.cameraAttention = cameraAttention;
        this.infoList = infoList;
    }

    /**
     * parent and attachToParent go straight to LayoutInflater.inflate. The three lookups are not
     * checked, so an id missing from the layout leaves its field null.
     */
    public static FragmentDeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_device_info, parent, attachToParent);
        return new FragmentDeviceInfoBinding(root, root.findViewById(R.id.cardIcon), root.findViewById(R.id.cameraAttention),
                root.findViewById(R.id.infoList));
    }
}
