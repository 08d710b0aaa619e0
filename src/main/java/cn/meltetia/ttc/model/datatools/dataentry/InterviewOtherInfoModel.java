/*
 * Lombok data holder for an interview's time, contact, that contact's position, all contacts, and
 * detail text.
 */
package cn.meltetia.ttc.model.datatools.dataentry;

import lombok.Data;

import java.util.Date;

@Data
public class InterviewOtherInfoModel {
   private Date interviewTime;
   private String interviewContact;
   private String interviewContactPosition;
   private String interviewAllContact;
   private String interviewDetil;
}
