/*
 * A plain bean for an alternative operator: name, slug and logo image, with equality and hashing
 * keyed on the slug alone.
 */
package com.synezo.core.payment.entity;

/**
 * An operator the user may choose when the lookup found none. Two entries are equal when their
 * slugs are.
 */
public class AltOperator {
    private String name;
    private String slug;
    private String logoImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    @Override
    public boolean equals(Object o) {
        // A null slug makes this false for every argument, this object included. Name and logo
        // never take part.
        return o instanceof AltOperator && slug != null && slug.equals(((AltOperator) o).slug);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: entries with the same slug give the same hash, and a null slug gives
        // 0.
        return slug == null ? 0 : slug.hashCode();
    }
}
