package unnamed;

/** Which kind of content an ad measurement session watches (as the Open Measurement SDK names it). */
public enum AdSessionContextType {
    /**
     * Declaration order fixes ordinal(), so new constants go at the end wherever ordinals are
     * kept.
     */
    HTML,
    NATIVE,
    JAVASCRIPT
}
