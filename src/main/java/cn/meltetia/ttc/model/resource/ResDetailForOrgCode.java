/*
 * Pairs an org code with a year, both kept as strings.
 */
package cn.meltetia.ttc.model.resource;

import lombok.Data;

import java.io.Serializable;

@Data
public class ResDetailForOrgCode implements Serializable{
    private String orgcode;

    private String year;
}
