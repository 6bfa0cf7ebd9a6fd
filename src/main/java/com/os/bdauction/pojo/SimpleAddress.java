/*
 * Models a three-level region tree in which a province holds a list of City and each City holds a
 * list of Area, every level carrying only a name. Each level offers two readers for the same
 * fields, short ones such as provinceName or cities beside the usual getters. Both kinds return
 * the stored field, so they always agree.
 */
package com.os.bdauction.pojo;

import java.util.List;

/**
 * A province with its cities and their areas, as the region picker shows them.
 */
public class SimpleAddress {
    private String name;
    private List<City> cities;

    /**
     * Reads the same field as getName.
     */
    public String provinceName() {
        return name;
    }

    /**
     * Returns the list that setCities stored; it stays null until set.
     */
    public List<City> cities() {
        return cities;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public static class City {
        private String name;
        private List<Area> areas;

        public String cityName() {
            return name;
        }

        public List<Area> areas() {
            return areas;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Area> getAreas() {
            return areas;
        }

        public void setAreas(List<Area> areas) {
            this.areas = areas;
        }
    }

    public static class Area {
        private String name;

        public String areaName() {
            return name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
