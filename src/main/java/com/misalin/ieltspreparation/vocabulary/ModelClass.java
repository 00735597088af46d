/*
 * Carries one database row as plain strings and a sub level. DatabaseHelper fills the
 * package-private fields directly, and screens read them back through the getters. A field is null
 * where its column held NULL.
 */
package com.misalin.ieltspreparation.vocabulary;

/**
 * One row of a list, filled by DatabaseHelper. Each list uses only some of the fields.
 */
public class ModelClass {
    String title, desc, content, definition, example, etymology;
    String baseform, pastsimple, pastpart, person3rd, gerund;
    /**
     * Copied from the sub_level column, which also sets the order of the rows within a list.
     */
    int subLevel;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getDefinition() {
        return definition;
    }

    public String getExample() {
        return example;
    }

    public String getEtymology() {
        return etymology;
    }

    public String getBaseform() {
        return baseform;
    }

    public String getPastsimple() {
        return pastsimple;
    }

    public String getPastpart() {
        return pastpart;
    }

    public String getPerson3rd() {
        return person3rd;
    }

    public String getGerund() {
        return gerund;
    }

    public int getSubLevel() {
        return subLevel;
    }
}
