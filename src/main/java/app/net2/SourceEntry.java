package app.net2;

/** One detection entry of an {@link EntrySource}. */
public class SourceEntry {
}
