/*
 * Reads an animated value from a JsonReader2 and returns either a keyframe list or a value split
 * into separate x and y parts. parseAnimatableValue loops over one object's keys. It sends "k" to
 * parseKeyframes and "x" or "y" to ViewFinder.parseAnimatableFloat. It adds a single warning to
 * the composition if any value was skipped as an expression. parseKeyframes accepts either an
 * array of keyframes or one plain value.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import java.util.ArrayList;

public abstract class AnimatedValueParser {

    /**
     * The position of each name is the index that selectName reports, so "k" is 0, "x" is 1 and
     * "y" is 2; the nested checks in parseAnimatableValue depend on this order.
     */
    public static final EmptyLayoutBinding KEYS = EmptyLayoutBinding.of("k", "x", "y");

    public static KeyframeList parseKeyframes(JsonReader2 reader, LottieComposition composition) {
        ArrayList keyframes = new ArrayList();
        // Token kind 1 is the one opened with beginArray. Any other token is read as one value,
        // scaled and wrapped in a single AnimationFrame.
        if (reader.peek() == 1) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(new KeyframeWrapper(composition, KeyframeFactory.create(reader, composition, ScaleUtils.getScale(), KeyframeValueParser.DEFAULT, reader.peek() == 3, false)));
            }
            reader.endArray();
            // Sorting happens after the whole array is read, so the input order of keyframes does
            // not have to be chronological.
            KeyframeSorter.sort(keyframes);
        } else {
            keyframes.add(new AnimationFrame(FloatValueParser.parse(reader, ScaleUtils.getScale())));
        }
        return new KeyframeList(keyframes);
    }

    public static AnimatedValue parseAnimatableValue(JsonReader2 reader, LottieComposition composition) {
        reader.beginObject();
        KeyframeList keyframeList = null;
        AnimatableFloat xValue = null;
        AnimatableFloat yValue = null;
        boolean hasExpressions = false;
        // Token kind 4 is the one closed by endObject, so the loop consumes every key in the
        // object. A key outside KEYS has its name and its value skipped.
        while (reader.peek() != 4) {
            int nameIndex = reader.selectName(KEYS);
            if (nameIndex != 0) {
                if (nameIndex != 1) {
                    if (nameIndex != 2) {
                        reader.skipName();
                        reader.skipValue();
                    } else if (reader.peek() == 6) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        yValue = ViewFinder.parseAnimatableFloat(reader, composition, true);
                    }
                } else if (reader.peek() == 6) {
                    reader.skipValue();
                    hasExpressions = true;
                } else {
                    xValue = ViewFinder.parseAnimatableFloat(reader, composition, true);
                }
            } else {
                keyframeList = parseKeyframes(reader, composition);
            }
        }
        reader.endObject();
        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // If "k" appeared, the keyframe list wins and any x or y is dropped. Otherwise x or y
        // stays null when it is missing or was skipped as an expression.
        return keyframeList != null ? keyframeList : new SplitDimensionValue(xValue, yValue);
    }
}
