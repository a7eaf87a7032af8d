package cn.dalrorix.love;

import dagger.ObjectGraph;

/**
 * Holds the application's object graph.
 */
public final class Injector {

    private static volatile ObjectGraph objectGraph;

    private Injector() {
    }

    /**
     * Builds the graph from the root module, replacing any graph an earlier application instance
     * built (never plus(), which would bind the same modules twice), and injects the target.
     */
    public static synchronized void init(Object rootModule, Object target) {
        objectGraph = ObjectGraph.create(rootModule);
        inject(target);
    }

    public static void inject(Object target) {
        objectGraph.inject(target);
    }
}
