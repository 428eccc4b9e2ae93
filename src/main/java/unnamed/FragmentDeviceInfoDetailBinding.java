/*
 * Holds the device info detail page's views: the detail image, the camera notice and the detail
 * list. inflate builds fragment_device_info_detail and passes the root and the three children it
 * finds by id to the constructor. The constructor keeps them in final fields, so a binding stays
 * tied to one inflated layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.junk.cleaner.appszone.R;

/**
 * Views of fragment_device_info_detail: the page icon, the camera notice and the row list.
 */
public final class FragmentDeviceInfoDetailBinding {
    public final ConstraintLayout root;
    public final ImageView ivDataDetailImage;
    public final ConstraintLayout cameraAttention;
    public final RecyclerView rcvDeviceInfoDetail;

    public FragmentDeviceInfoDetailBinding(ConstraintLayout root, ImageView ivDataDetailImage, ConstraintLayout cameraAttention, RecyclerView rcvDeviceInfoDetail) {
        this.root = root;
        this.ivDataDetailImage = ivDataDetailImage;
        this.cameraAttention = cameraAttention;
        this.rcvDeviceInfoDetail = rcvDeviceInfoDetail;
    }

    /**
     * The lookups run below the returned root without any check. An id that is absent from the
     * layout gives a null field rather than an error here.
     */
    public static FragmentDeviceInfoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.fragment_device_info_detail, parent, attachToParent);
        return new FragmentDeviceInfoDetailBinding(root, root.findViewById(R.id.ivDataDetailImage), root.findViewById(R.id.cameraAttention),
                root.findViewById(R.id.rcvDeviceInfoDetail));
    }
}
