/*
 * Parses the fixed part of an ELF header through a shared FileReader2, in the byte order the
 * caller chooses, and stores the table offsets and entry sizes in fields inherited from
 * BlockConfig. The overridden factories return section, program-header and data readers that share
 * this reader and header, so these parsed values drive all later reads.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader extends BlockConfig {

    public final FileReader2 reader;

    public ElfHeader(boolean bigEndian, FileReader2 reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // One 4-byte buffer serves both the 2-byte and 4-byte reads; the offsets follow the 32-bit
        // ELF header layout, where the two table offsets are 4 bytes each, at 28 and 32.
        ByteBuffer shortBuffer = ByteBuffer.allocate(4);
        shortBuffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Header fields are read at fixed offsets
        reader.readShort(shortBuffer, 16);

        this.programHeaderOffset = reader.readLong(shortBuffer, 28);
        this.sectionHeaderOffset = reader.readLong(shortBuffer, 32);

        programHeaderEntrySize = reader.readShort(shortBuffer, 42);
        programHeaderCount = reader.readShort(shortBuffer, 44);
        sectionHeaderEntrySize = reader.readShort(shortBuffer, 46);

        reader.readShort(shortBuffer, 48);
        reader.readShort(shortBuffer, 50);
    }

    @Override
    public BaseBlock getSectionHeaderAt(long offset) throws IOException {
        return new ElfSectionReader(reader, this, offset);
    }

    @Override
    public ElfProgramHeader getProgramHeader(int i) throws IOException {
        return new ElfProgramHeaderReader(reader, this, i);
    }

    @Override
    public ElfData readBytes(long offset, int size) throws IOException {
        return new ElfDataReader(reader, this, offset, size);
    }

}
