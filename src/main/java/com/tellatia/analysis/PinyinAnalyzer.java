package com.tellatia.analysis;

import com.tellatia.utils.T9Encoder;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;
import org.apache.lucene.util.Version;

import java.io.IOException;
import java.io.Reader;

/**
 * 拼音分析器 for the "pinyin" field, used alike at index and at query time.
 * The text is lower-cased and taken twice, as letters and as dial-pad digits (T9Encoder), so "zs",
 * "97", "zhang" and "94264" all reach "ZhangSan|ZS", while "xt" (98) does not reach "SunYue|SY".
 * Each part between '|' is split into every substring, one token per position. A key thus yields
 * its own substrings too, and with the AND operator of the search tasks a document matches when
 * the key is a substring of its full pinyin or of its initials.
 */
public final class PinyinAnalyzer extends Analyzer {

    private final Version matchVersion;

    public PinyinAnalyzer(Version matchVersion) {
        this.matchVersion = matchVersion;
    }

    @Override
    protected TokenStreamComponents createComponents(String fieldName, Reader reader) {
        return new TokenStreamComponents(new T9GramTokenizer(reader));
    }

    /**
     * Emits all substrings of each '|'-separated part of the letter form, then of the T9 form.
     */
    static final class T9GramTokenizer extends Tokenizer {
        private final CharTermAttribute termAtt = addAttribute(CharTermAttribute.class);
        private final OffsetAttribute offsetAtt = addAttribute(OffsetAttribute.class);
        private final PositionIncrementAttribute posIncAtt = addAttribute(PositionIncrementAttribute.class);

        private String text;
        private int partStart;
        private int partEnd;
        private int start;
        private int end;

        T9GramTokenizer(Reader input) {
            super(input);
        }

        @Override
        public void reset() throws IOException {
            super.reset();
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[256];
            int n;
            while ((n = input.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
            String letters = sb.toString().toLowerCase();
            text = letters + "|" + T9Encoder.encode(letters);
            partStart = 0;
            partEnd = nextPartEnd(0);
            start = 0;
            end = 0;
        }

        private int nextPartEnd(int from) {
            int bar = text.indexOf('|', from);
            return bar == -1 ? text.length() : bar;
        }

        @Override
        public boolean incrementToken() throws IOException {
            while (true) {
                if (start >= partEnd) {
                    // next part, after the '|'
                    if (partEnd >= text.length()) {
                        return false;
                    }
                    partStart = partEnd + 1;
                    partEnd = nextPartEnd(partStart);
                    start = partStart;
                    end = start;
                    continue;
                }
                end++;
                if (end > partEnd) {
                    start++;
                    end = start;
                    continue;
                }
                clearAttributes();
                termAtt.setEmpty().append(text, start, end);
                offsetAtt.setOffset(correctOffset(start), correctOffset(end));
                posIncAtt.setPositionIncrement(1);
                return true;
            }
        }

        @Override
        public void end() throws IOException {
            super.end();
            int finalOffset = correctOffset(text == null ? 0 : text.length());
            offsetAtt.setOffset(finalOffset, finalOffset);
        }
    }
}
