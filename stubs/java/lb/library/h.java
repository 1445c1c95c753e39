package lb.library;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for the "lb" PinnedHeaderListView library (package lb.library), which no registry
 * serves; ContactAdapter uses its short class and method names. An alphabet indexer over the
 * index keys of a list, one key per row, in list order.
 */
public class h implements SectionIndexer {

    private final j[] sections;

    /**
     * A new section starts at every row whose first letter (upper-cased) differs from the row
     * before. A null or empty key belongs to the untitled section "". With groupOthers, keys that
     * do not start with A-Z are titled "#".
     */
    public h(String[] keys, boolean groupOthers) {
        ArrayList<j> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            String name = keys[i] == null || keys[i].isEmpty() ? "" : keys[i].substring(0, 1).toUpperCase(Locale.ROOT);
            if (groupOthers && !name.isEmpty() && (name.charAt(0) < 'A' || name.charAt(0) > 'Z')) {
                name = "#";
            }
            if (list.isEmpty() || !list.get(list.size() - 1).name.equals(name)) {
                list.add(new j(name, i));
            }
        }
        sections = list.toArray(new j[list.size()]);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        if (sections.length == 0) {
            return 0;
        }
        return sections[Math.max(0, Math.min(section, sections.length - 1))].start;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        while (section + 1 < sections.length && sections[section + 1].start <= position) {
            section++;
        }
        return section;
    }
}
