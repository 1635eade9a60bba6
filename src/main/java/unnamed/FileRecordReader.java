/*
 * Reads lines from a file or a Reader, trims them, drops blank ones and turns each of the rest
 * into a record through the TextParser, returning the records as a list. A leading count of
 * non-blank lines can be skipped, and collection stops once a maximum count of records is reached;
 * both limits must be set before parse. A file-backed reader opens a new FileReader on each parse,
 * while a Reader-backed one closes the supplied Reader when parse ends.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.List;

public class FileRecordReader {
    private static final int MARK_LIMIT = 1000;
    private File file;
    private int lineIndex = 0;
    /**
     * Negative means no limit; this is the default.
     */
    private int maxLines = -1;
    private TextParser parser;
    private Reader reader;
    private int skipLines;

    public FileRecordReader(String str, TextParser textParser) {
        this(new File(str), textParser);
    }

    private boolean atEnd(BufferedReader bufferedReader) throws IOException {
        // The StreamTokenizer consumes characters while peeking, so reset puts them back for
        // readLine; if the first token needs more than MARK_LIMIT characters, reset throws
        // IOException. A rest made only of whitespace counts as the end.
        bufferedReader.mark(MARK_LIMIT);
        if (new StreamTokenizer(bufferedReader).nextToken() == -1) {
            return true;
        }
        bufferedReader.reset();
        return false;
    }

    private boolean isFull(List list) {
        int i = this.maxLines;
        if (i < 0) {
            return false;
        }
        // maxLines of 0 yields an empty list without reading a line.
        return list.size() >= i;
    }

    private List readRecords(BufferedReader bufferedReader) throws IOException {
        ArrayList arrayList = new ArrayList();
        while (!atEnd(bufferedReader) && !isFull(arrayList)) {
            // Blank lines are skipped before lineIndex moves, so they count toward neither
            // skipLines nor maxLines.
            String line = bufferedReader.readLine().trim();
            if (line.length() == 0) {
                continue;
            }
            // Every non-blank line is parsed, including those that skipLines then discards.
            fh4 record = this.parser.parse(TextParser.wrap(line));
            // Example: with skipLines 2 and maxLines 3 over lines A to F, the records of C, D and
            // E are returned.
            if (this.lineIndex >= this.skipLines) {
                arrayList.add(record);
            }
            this.lineIndex++;
        }
        return arrayList;
    }

    public final List parse() throws IOException {
        if (this.file != null) {
            // A file, when set, takes precedence, so each parse gets a new reader opened at the
            // start of the file.
            this.reader = new FileReader(this.file);
        }
        // Resetting here makes skipLines apply afresh on each parse call.
        this.lineIndex = 0;
        try {
            BufferedReader bufferedReader = new BufferedReader(this.reader);
            try {
                return readRecords(bufferedReader);
            } finally {
                bufferedReader.close();
            }
        } finally {
            this.reader.close();
        }
    }

    public final void setMaxLines(int i) {
        this.maxLines = i;
    }

    public final void setSkipLines(int i) {
        this.skipLines = i;
    }

    public FileRecordReader(File file, TextParser textParser) {
        this.file = null;
        this.skipLines = 0;
        this.file = file;
        this.parser = textParser;
    }

    public FileRecordReader(Reader reader, TextParser textParser) {
        this.file = null;
        this.skipLines = 0;
        this.reader = reader;
        this.parser = textParser;
    }
}
