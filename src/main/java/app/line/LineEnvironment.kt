/*
 * Empty subclass of the LINE SDK's environment config, limited to library-scope use.
 */
package app.line

import androidx.annotation.RestrictTo
import com.linecorp.linesdk.api.LineEnvConfig

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LineEnvironment : LineEnvConfig() {
}
