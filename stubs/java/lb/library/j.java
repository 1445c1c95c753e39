package lb.library;

/**
 * Stand-in for the "lb" PinnedHeaderListView library (package lb.library), which no registry
 * serves; ContactAdapter uses its short class and method names. A section of a list: its title
 * and the position of its first row.
 */
public class j {

    final String name;
    final int start;

    j(String name, int start) {
        this.name = name;
        this.start = start;
    }

    /**
     * The section's title.
     */
    public String a() {
        return name;
    }
}
