/*
 * Empty response type that takes all its behaviour from ResponseInfo.
 */
package analytics2;

import net.lorralin.ResponseInfo;

public final class CutContentDotResponse extends ResponseInfo {
}
