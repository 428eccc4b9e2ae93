// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

/** A model assembled from four parts, two options and a configuration. */
public final class AssembledModel {
    public final ModelPart first;
    public final ModelPart second;
    public final ModelPart third;
    public final ModelPart fourth;
    public final ModelOption fifth;
    public final ModelOption sixth;
    public final ModelConfig seventh;

    public AssembledModel(ModelPart first, ModelPart second, ModelPart third, ModelPart fourth, ModelOption fifth,
            ModelOption sixth, ModelConfig seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }
}
