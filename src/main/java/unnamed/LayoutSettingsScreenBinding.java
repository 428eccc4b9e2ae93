/*
 * Inflates the settings layout and looks up its views by id, keeping them in final fields for the
 * settings screen to read. inflate is the only way to build one, and the private constructor does
 * every lookup straight after inflation. A field is null when the layout lacks that id. Two fields
 * are second names for views already found, not separate lookups, so both names always point at
 * the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torteren.junk.cleaner.appszone.R;

/**
 * The views of the settings screen (layout_settings_screen). premiumLayout and storageSwitch are
 * the upgrade card and the storage switch under the names the result handlers use.
 */
public final class LayoutSettingsScreenBinding {
    public final View root;
    public final View headerBackground;
    public final View headerCard;
    public final TextView headerLabelText;
    public final TextView headerSubtitleText;
    public final TextView junkSizeText;
    public final ImageView toolbarIcon;
    public final View upgradePremiumCard;
    public final View premiumLayout;
    public final View languageLayout;
    public final TextView languageText;
    public final View notificationLayout;
    public final SwitchCompat notificationSwitch;
    public final View soundsLayout;
    public final View storageAccessLayout;
    public final SwitchCompat storageAccessSwitch;
    public final SwitchCompat storageSwitch;
    public final View dialogOptionLayout;
    public final View shareLayout;
    public final View privacyPolicyLayout;
    public final TextView versionText;

    /**
     * Every lookup runs against this root, so only views inside this inflated layout are found.
     */
    private LayoutSettingsScreenBinding(View root) {
        this.root = root;
        this.headerBackground = root.findViewById(R.id.headerLayout);
        this.headerCard = root.findViewById(R.id.cardLayout);
        // The label and subtitle come from the ids txtS and txtNote.
        this.headerLabelText = root.findViewById(R.id.txtS);
        this.headerSubtitleText = root.findViewById(R.id.txtNote);
        this.junkSizeText = root.findViewById(R.id.txt_junk_size);
        // The toolbar icon is the view with id backArrow.
        this.toolbarIcon = root.findViewById(R.id.backArrow);
        this.upgradePremiumCard = root.findViewById(R.id.upgradePremiumCard);
        // Same object as upgradePremiumCard, so a change made through either name shows on the one
        // card.
        this.premiumLayout = this.upgradePremiumCard;
        this.languageLayout = root.findViewById(R.id.languageCard);
        this.languageText = root.findViewById(R.id.languageName);
        this.notificationLayout = root.findViewById(R.id.notificationCard);
        this.notificationSwitch = root.findViewById(R.id.switchNotification);
        this.soundsLayout = root.findViewById(R.id.soundsCard);
        this.storageAccessLayout = root.findViewById(R.id.storageAccessCard);
        this.storageAccessSwitch = root.findViewById(R.id.switchStorage);
        // Same switch as storageAccessSwitch; checking it through either field changes the one
        // view.
        this.storageSwitch = this.storageAccessSwitch;
        // The dialog option row is the rate-us card.
        this.dialogOptionLayout = root.findViewById(R.id.rateUsCard);
        this.shareLayout = root.findViewById(R.id.shareAppCard);
        this.privacyPolicyLayout = root.findViewById(R.id.privacyPolicyCard);
        this.versionText = root.findViewById(R.id.versionNameTv);
    }

    public static LayoutSettingsScreenBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so root starts detached and the
        // caller must add it to a container or set it as content itself.
        return new LayoutSettingsScreenBinding(inflater.inflate(R.layout.layout_settings_screen, null, false));
    }
}
