/*
 * Declares a raw Queue subtype that adds no members.
 */
package unnamed;

import java.util.Queue;

interface RawQueue extends Queue { }
