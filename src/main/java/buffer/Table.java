/*
 * Locates a record's field table in a ByteBuffer. init stores the record position, finds the
 * vtable by subtracting the int stored there, and reads its length from the vtable's first short;
 * getOffset then reads offsets from it.
 */
package buffer;

import shared.SharedInstance;

import java.nio.ByteBuffer;

public abstract class Table {
    public int tablePos;
    public int vtableStart;
    public int vtableLength;
    public Object bb;

    public Table() {
        // Create the shared default instance on first use
        if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance();
        }
    }

    public final int getOffset(int index) {
        // An index at or beyond vtableLength gives 0, as does any call before init, since
        // vtableLength starts at 0.
        if (index < vtableLength) {
            int shortOffset = vtableStart + index;
            int relativeOffset = ((ByteBuffer) bb).getShort(shortOffset);
            return relativeOffset;
        } else {
            return 0;
        }
    }

    public final void init(int bbPos, ByteBuffer byteBuffer) {
        this.bb = byteBuffer;
        if (byteBuffer != null) {
            this.tablePos = bbPos;
            // For example, tablePos 100 holding the int 20 puts the vtable at 80.
            int location = bbPos - byteBuffer.getInt(bbPos);
            this.vtableStart = location;
            this.vtableLength = ((ByteBuffer) this.bb).getShort(location);
        } else {
            this.tablePos = 0;
            this.vtableStart = 0;
            this.vtableLength = 0;
        }
    }

}
