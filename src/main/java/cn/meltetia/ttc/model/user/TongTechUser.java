/*
 * Minimal user with an id and a name, made through the builder, the all-arguments constructor, or
 * the no-arguments constructor plus setters.
 */
package cn.meltetia.ttc.model.user;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TongTechUser {
    private Long userid;
    private String username;
}
