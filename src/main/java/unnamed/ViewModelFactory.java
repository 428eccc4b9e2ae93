/*
 * Creates screen models from a class. Both create paths end in createViewModel, which delegates to
 * FileSizeReader.createInstance; the type-reference path first converts the reference to a Java
 * class.
 */
package unnamed;

public class ViewModelFactory implements ViewModelCreator {

    public static ViewModelFactory INSTANCE;

    @Override
    public ScreenModel create(Class modelClass, CreationArgs extras) {
        // The creation extras are ignored, so overriding createViewModel changes what every path
        // returns.
        return this.createViewModel(modelClass);
    }

    @Override
    public final ScreenModel createFromKClass(TypeRef type, CreationArgs extras) {
        return this.create(ViewFinder.javaClassOf(type), extras);
    }

    @Override
    public ScreenModel createViewModel(Class modelClass) {
        return FileSizeReader.createInstance(modelClass);
    }
}
