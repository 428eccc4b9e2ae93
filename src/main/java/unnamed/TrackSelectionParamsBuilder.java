/*
 * Builds SelectorParameters, adding renderer-level settings and seven boolean flags on top of
 * SelectionParametersBuilder. It is either filled from existing parameters, copying their
 * collections so that edits here do not reach the source, or started from empty collections with
 * every flag true. build passes the builder itself to the SelectorParameters constructor, and the
 * overridden setters delegate to the base class and return this for chaining.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TrackSelectionParamsBuilder extends SelectionParametersBuilder {
    /**
     * Maps a renderer index to a Map; the copy constructor gives each entry its own HashMap.
     */
    public final SparseArray rendererConfigs;
    public final SparseBooleanArray rendererDisabled;
    /**
     * The flags are final, so they keep their constructor values for the builder's whole life.
     */
    public final boolean forceHighestBitrate;
    public final boolean forceLowestBitrate;
    public final boolean allowVideoNonSeamlessAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowMultipleAdaptiveSelections;
    public final boolean allowNonSeamlessAdaptiveness;

    public TrackSelectionParamsBuilder(SelectorParameters parameters) {
        super(0);
        // initFrom fills the base-class state before this class's own fields are copied.
        initFrom(parameters);
        this.forceHighestBitrate = parameters.forceHighestBitrate;
        this.forceLowestBitrate = parameters.forceLowestBitrate;
        this.allowVideoNonSeamlessAdaptiveness = parameters.allowVideoNonSeamlessAdaptiveness;
        this.allowAudioMixedMimeTypeAdaptiveness = parameters.allowAudioMixedMimeTypeAdaptiveness;
        this.allowVideoMixedMimeTypeAdaptiveness = parameters.allowVideoMixedMimeTypeAdaptiveness;
        this.allowMultipleAdaptiveSelections = parameters.allowMultipleAdaptiveSelections;
        this.allowNonSeamlessAdaptiveness = parameters.allowNonSeamlessAdaptiveness;
        SparseArray sparseArray = parameters.rendererConfigs;
        SparseArray sparseArray2 = new SparseArray<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            // Each inner map is copied, so later edits to this builder's maps leave the source
            // parameters unchanged; the values inside the maps are still shared.
            sparseArray2.put(sparseArray.keyAt(i), new HashMap((Map) sparseArray.valueAt(i)));
        }
        this.rendererConfigs = sparseArray2;
        // Cloned, so disabling a renderer here leaves the source's array unchanged.
        this.rendererDisabled = parameters.rendererDisabled.clone();
    }

    public TrackSelectionParamsBuilder() {
        this.rendererConfigs = new SparseArray<>();
        this.rendererDisabled = new SparseBooleanArray();
        this.forceHighestBitrate = true;
        this.forceLowestBitrate = true;
        this.allowVideoNonSeamlessAdaptiveness = true;
        this.allowAudioMixedMimeTypeAdaptiveness = true;
        this.allowVideoMixedMimeTypeAdaptiveness = true;
        this.allowMultipleAdaptiveSelections = true;
        this.allowNonSeamlessAdaptiveness = true;
    }

    @Override
    public final SelectionParameters build() {
        return new SelectorParameters(this);
    }

    @Override
    public final SelectionParametersBuilder clearOverridesOfType(int i) {
        super.clearOverridesOfType(i);
        return this;
    }

    @Override
    public final SelectionParametersBuilder setDefaultIgnoredFlags() {
        this.ignoredFlags = -3;
        return this;
    }

    @Override
    public final SelectionParametersBuilder addOverride(TrackOverride trackOverride) {
        super.addOverride(trackOverride);
        return this;
    }

    @Override
    public final SelectionParametersBuilder clearConstraints() {
        super.clearConstraints();
        return this;
    }

    @Override
    public final SelectionParametersBuilder setPreferredLanguages(String[] strArr) {
        super.setPreferredLanguages(strArr);
        return this;
    }

    @Override
    public final SelectionParametersBuilder clearSelectUndetermined() {
        // Sets the field directly instead of calling the base method.
        this.selectUndetermined = false;
        return this;
    }

    @Override
    public final SelectionParametersBuilder setTrackTypeDisabled(int i, boolean disabled) {
        super.setTrackTypeDisabled(i, disabled);
        return this;
    }

    public final void replaceSelectionSet(Set set) {
        // Clears before adding, so passing selectionSet itself leaves it empty.
        this.selectionSet.clear();
        this.selectionSet.addAll(set);
    }
}
