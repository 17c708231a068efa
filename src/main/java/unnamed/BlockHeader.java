/*
 * Reads the header of one fixed-size block from a file, taking four fields at fixed offsets from
 * the block start in the configured byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BlockHeader extends BaseBlock {
    public BlockHeader(FileReader2 fileReader, BlockConfig blockConfig, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(blockConfig.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Blocks are laid out back to back after baseOffset, so baseOffset 64, blockSize 128 and
        // index 3 give 64 + 384 = 448.
        long offset = blockConfig.baseOffset + (index * blockConfig.blockSize);
        this.startPtr = fileReader.readWord(buffer, offset);
        this.prevPtr = fileReader.read(buffer, 8L + offset);
        this.nextPtr = fileReader.read(buffer, 16L + offset);
        this.size = fileReader.read(buffer, offset + 40L);
    }
}
