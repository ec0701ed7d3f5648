/*
 * Dotted extensions that mark a request's file name as one that can be served offline;
 * InteractorProxy tests them with contains, not as suffixes.
 */
package web.bridge;

import java.util.HashSet;
import java.util.Set;

public class ResourceExtensions {
    public static final Set<String> RESOURCE_EXTENSIONS = new HashSet<>();

    static {
        RESOURCE_EXTENSIONS.add(".js");
        RESOURCE_EXTENSIONS.add(".css");
        RESOURCE_EXTENSIONS.add(".html");
    }
}
