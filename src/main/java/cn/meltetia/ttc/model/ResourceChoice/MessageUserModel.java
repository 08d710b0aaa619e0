package cn.meltetia.ttc.model.ResourceChoice;

import lombok.Data;

import java.io.Serializable;

/**
 * A contact person of an organization a message is sent to: job, name and phone.
 */
@Data
public class MessageUserModel implements Serializable {
    private String job;
    private String name;
    private String tel;
}
