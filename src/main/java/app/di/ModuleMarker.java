package app.di;

/**
 * The graph as screens receive it in inject(ModuleMarker); AppComponent is the one implementation.
 */
public interface ModuleMarker {
}
