/*
 * Passes text through to the delegate unchanged apart from the indents. It carries whether the
 * next character starts a line from one call to the next.
 */
package unnamed;

import java.io.IOException;

// Prefixes every line written to the delegate with two spaces.
public final class IndentingAppendable implements Appendable {
    /**
     * Starts true so the very first write is indented.
     */
    public boolean atLineStart = true;
    public final Appendable delegate;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) throws IOException {
        if (csq == null) {
            csq = "";
        }

        // The pending indent is written even for an empty range, and that write clears the flag.
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }

        boolean endsWithNewline;
        if (end > start && csq.charAt(end - 1) == '\n') {
            endsWithNewline = true;
        } else {
            endsWithNewline = false;
        }

        // A trailing newline leaves the next indent to the following write, so the output never
        // ends with spaces after its last newline.
        this.atLineStart = endsWithNewline;
        int lineStart = start;
        // Stopping before end - 1 leaves a final newline to the deferred path. For example,
        // "a\nb\n" becomes "  a\n  b\n" and leaves the flag set.
        for (int i = start; i < end - 1; i++) {
            if (csq.charAt(i) == '\n') {
                this.delegate.append(csq, lineStart, i + 1);
                this.delegate.append("  ");
                lineStart = i + 1;
            }
        }
        this.delegate.append(csq, lineStart, end);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }

        this.append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }

        boolean isNewline;
        if (c == '\n') {
            isNewline = true;
        } else {
            isNewline = false;
        }

        this.atLineStart = isNewline;
        this.delegate.append(c);
        return this;
    }
}
